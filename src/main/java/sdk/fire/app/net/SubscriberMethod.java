package sdk.fire.app.net;

import java.lang.reflect.Method;

/**
 * A method annotated with @Network: what it takes and which network type it asked for.
 */
public class SubscriberMethod {
    /**
     * All three fields are final and set only in the constructor.
     */
    private final Method method;
    private final Class<?> eventType;
    private final NetType netType;

    public SubscriberMethod(Method method, Class<?> eventType, NetType netType) {
        this.method = method;
        this.eventType = eventType;
        this.netType = netType;
    }

    public Method getMethod() {
        return method;
    }

    public Class<?> getEventType() {
        return eventType;
    }

    public NetType getNetType() {
        return netType;
    }
}
