/*
 * Base RxJava observer for HTTP calls that turns results into three subclass callbacks: onSuccess
 * for data, onFail for server-reported errors and onHttpFail for transport or parsing failures.
 * Errors are sorted by exception type and HTTP status, and a 401 also posts the token-expiry event
 * that BaseActivity instances handle. Transport-level failures feed a counter shared by every
 * observer, which notifies the Flutter side at most once per five minutes. onError calls
 * onComplete itself, so subclasses get a closing hook on both paths.
 */
package io.flutter.http;

import com.alibaba.fastjson.JSON;
import com.soldeza.flutter.R;

import io.flutter.MainActivity;
import io.flutter.model.EventMsg;
import io.flutter.plugins.FlutterRouterPlugin;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }


    /**
     * Shared by all observers: the number of counted failures since the last success, and the time
     * in milliseconds of the last Flutter notification, starting at zero.
     */
    private static volatile int continuousErrorNum = 0;
    private static volatile long lastCheckUrlTime = 0;

    @Override
    public void onNext(T data) {
        // A success ends a run of failures.
        continuousErrorNum = 0;
        try {
            onSuccess(data);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure thrown by the subclass's onSuccess is reported through onHttpFail with the
            // generic load-fail text but is not counted as a network error.
            onHttpFail(e, new HttpError(MainActivity.getInstance().getString(R.string.net_load_fail)));
        }
    }

    private void checkErrorNum() {
        continuousErrorNum++;
        // 连续网络错误两次及以上，且距上次通知超过5分钟，通知flutter端
        if (continuousErrorNum >= 2 && System.currentTimeMillis() - lastCheckUrlTime > 5 * 60 * 1000) {
            lastCheckUrlTime = System.currentTimeMillis();
            FlutterRouterPlugin.channel.invokeMethod("httpError", "");
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // An error whose message contains NoData is treated as an empty success: onSuccess
            // gets null and onComplete runs.
            if (e != null && e.getMessage().contains("NoData")) {
                onSuccess(null);
                onComplete();
                return;
            }
            if (e instanceof SocketTimeoutException) {//请求超时
                onHttpFail(e, new HttpError(MainActivity.getInstance().getString(R.string.net_timeout)));
                checkErrorNum();
                e.printStackTrace();
            } else if (e instanceof ConnectException) {//网络连接失败
                onHttpFail(e, new HttpError(MainActivity.getInstance().getString(R.string.net_timeout)));
                checkErrorNum();
                e.printStackTrace();
            } else if (e instanceof SSLHandshakeException) {
                onHttpFail(e, new HttpError(MainActivity.getInstance().getString(R.string.net_load_fail)));
                checkErrorNum();
                e.printStackTrace();
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                // A 401 goes to onFail, posts the token-expiry event and is not counted toward the
                // notification threshold.
                if (code == 401) {
                    HttpError error = new HttpError(401);
                    onFail(error);
                    // 登录过期
                    EventBus.getDefault().post(new EventMsg(EventMsg.CODE_TOKEN_EXPIRE));
                } else if (code >= 400 && code <= 500) {
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    try {
                        HttpError error = JSON.parseObject(body.string(), HttpError.class);
                        onFail(error);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        onHttpFail(e, new HttpError(MainActivity.getInstance().getString(R.string.net_load_fail)));
                        checkErrorNum();
                    }

                } else {
                    onHttpFail(e, new HttpError(MainActivity.getInstance().getString(R.string.net_load_fail)));
                    checkErrorNum();
                    e.printStackTrace();
                }
            } else {
                onHttpFail(e, new HttpError(MainActivity.getInstance().getString(R.string.net_load_fail)));
                checkErrorNum();
                e.printStackTrace();
            }
        } catch (Exception e1) {
            // Any exception raised while classifying, including one from the subclass callbacks,
            // falls back to a counted generic failure.
            e1.printStackTrace();
            onHttpFail(e, new HttpError(MainActivity.getInstance().getString(R.string.net_load_fail)));
            checkErrorNum();
        }
        onComplete();
    }

    @Override
    public void onComplete() {

    }

    /**
     * 请求成功——接口方法
     */
    public abstract void onSuccess(T model);

    public abstract void onFail(HttpError error);

    public abstract void onHttpFail(Throwable e, HttpError error);
}
