package request.core;

import com.qualerel.netframe.IService;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.engine.RealBuilder;

/**
 * The Request2 generation's name for a Requester: the same service, body, key and response type.
 */
public class Request2 extends Requester {

    public Request2(IService service, Object body, Class<?> responseType) {
        super(service, body, responseType);
    }

    public Object getBody() {
        return data();
    }

    public String getId() {
        return key();
    }

    public IService getService() {
        return service();
    }

    public Class<?> getResponseType() {
        return responseType();
    }

    public void setExecutor(RealBuilder builder) {
        setRealBuilder(builder);
    }

    /**
     * The request, ready for the engine; the engine builds it with the executor when it runs.
     */
    public Request2 execute() {
        return this;
    }
}
