package support;

// Stands for an SDK callback that merges a stored and an incoming string into the value to keep.
public interface StringMerger {
    String merge(String stored, String incoming);
}
