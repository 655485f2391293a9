package io.flutter.model;

/**
 * An EventBus message: a code saying what happened, with up to two values.
 */
public class EventMsg {
    /** Posted on a 401: the session has expired. */
    public static final int CODE_TOKEN_EXPIRE = 1001;
    /** From locationConfig: object1 the upload interval in seconds, object2 the stay distance in metres. */
    public static final int CODE_GPS_TIME_UPDATE = 1002;
    /** A map marker's info window was tapped: object1 is its TrackStayModel. */
    public static final int CODE_CLICK_MAP_MARKER_INFO = 1003;

    private int code;
    private String msg;
    private Object object1;
    private Object object2;

    public EventMsg(int code) {
        this.code = code;
    }

    public EventMsg(int code, String msg, Object object1) {
        this(code, msg, object1, null);
    }

    public EventMsg(int code, String msg, Object object1, Object object2) {
        this.code = code;
        this.msg = msg;
        this.object1 = object1;
        this.object2 = object2;
    }

    public int getCode() {
        return code;
    }

    public Object getObject1() {
        return object1;
    }

    public Object getObject2() {
        return object2;
    }
}
