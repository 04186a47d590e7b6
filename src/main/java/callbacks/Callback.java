package callbacks;

// Work run on request, giving back its result.
public interface Callback {
    Object getResult();
}
