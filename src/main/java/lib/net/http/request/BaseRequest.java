package lib.net.http.request;

/**
 * A request being built: its url and the tag it can be cancelled by.
 */
public class BaseRequest {
    protected final String url;
    protected Object tag;

    public BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }
}
