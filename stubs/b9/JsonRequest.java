package b9;

// Stands for the location SDK's request envelope: the request as JSON and its transaction id.
public final class JsonRequest {
    public final String json;
    public final String tid;

    public JsonRequest(String json, String tid) {
        this.json = json;
        this.tid = tid;
    }
}
