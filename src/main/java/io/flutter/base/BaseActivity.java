/*
 * Base screen for the app's activities. It passes a locale-adjusted context to the superclass,
 * inflates the subclass layout through data binding in onCreate and then hands control to init,
 * and routes clicks from setOnClickViews to onClickView. It is registered with the default
 * EventBus from onCreate to onDestroy, so every live instance receives the token-expiry event and
 * reacts according to the isPause flag kept by onResume and onPause. It also owns one reusable
 * loading dialog and the most recent toast.
 */
package io.flutter.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldeza.flutter.R;

import io.flutter.model.EventMsg;
import io.flutter.plugins.FlutterRouterPlugin;
import io.flutter.utils.SystemUtil;
import io.flutter.view.LoadingDialog;
import io.flutter.view.TipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity {
    protected ViewDataBinding dataBinding;
    /**
     * True from creation until onResume and again after onPause; the token-expiry handler uses it
     * to choose between finishing quietly and showing a dialog.
     */
    protected boolean isPause = true;
    /**
     * Set false in onStart and true in onStop.
     */
    protected boolean isStop = true;
    /**
     * Created lazily by showLoading and then reused, so repeated calls never build a second
     * dialog.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Only a non-null context goes through SystemUtil.updateBaseContextLocale; a null one is
        // handed to the superclass unchanged.
        if (newBase != null) {
            super.attachBaseContext(SystemUtil.updateBaseContextLocale(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscriber method below is live
        // for the activity's whole created lifetime.
        EventBus.getDefault().register(this);

        dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // init runs only after the binding is set, so subclasses can already read getDataBinding
        // inside it.
        init(savedInstanceState);
    }

    // xml binding
    protected <T extends ViewDataBinding> T getDataBinding() {
        // Unchecked cast: the caller's target type decides T, and a mismatch with the real binding
        // class fails with ClassCastException at the caller.
        return (T) dataBinding;
    }

    protected void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    protected abstract int getLayoutId();

    protected abstract void init(@Nullable Bundle savedInstanceState);

    protected BaseActivity getBaseActivity() {
        return this;
    }

    private Toast toast;

    private void showCustomToast(String text) {
        toast.show();
    }

    public void toast(final String text) {
        try {
            // Cancelling the previous toast first makes rapid calls replace each other instead of
            // queueing.
            if (toast != null) {
                toast.cancel();
            }
            View layout = getLayoutInflater().inflate(R.layout.my_toast, null);
            TextView tvText = layout.findViewById(R.id.tv_text);
            tvText.setText(text);
            // Built on the application context and shown at the top centre of the screen with the
            // inflated custom layout.
            toast = new Toast(getApplicationContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.setView(layout);
            toast.show();
        } catch (Exception e) {
            // A toast needs a looper; a worker thread has none, so the plain toast shows from the
            // main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseActivity.this, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    protected abstract void onClickView(View v);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void baseActivityOnEvent(EventMsg msg) {
        // Acts only on token expiry, and only while the activity is not already finishing or
        // destroyed.
        if (msg.getCode() == EventMsg.CODE_TOKEN_EXPIRE && !isFinishing() && !isDestroyed()) {
            // A paused activity finishes without a dialog; only the one in the foreground asks the
            // user.
            if (isPause) {
                finish();
            } else {
                TipDialog.build(getString(R.string.login_expire))
                        .setCanceledOnTouchOutside(false)
                        .setConfirmClickListener(new TipDialog.OnBtnClickListener() {
                            @Override
                            public void onClick(View v, TipDialog dialog) {
                                // Tells the Flutter side through the router channel before
                                // dismissing the dialog and closing this screen.
                                FlutterRouterPlugin.channel.invokeMethod("token_expire", "");
                                dialog.dismiss();
                                BaseActivity.this.finish();
                            }
                        })
                        .show(getSupportFragmentManager());
            }
        }
    }

    //统一处理点击事件
    public void setOnClickViews(View... views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the registered view, which is the same object the listener receives
                    // as v.
                    onClickView(view);
                }
            });
        }
    }


    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        // Skips show when the dialog already reports it is showing, so nested calls do not stack
        // it.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(getSupportFragmentManager());
        }
    }

    public void hideLoading() {
      if (loadingDialog != null) {
          loadingDialog.dismiss();
      }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        // Any open loading dialog is dismissed before the activity pauses.
        hideLoading();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    protected void log(String msg){
    }

    protected void logToFile(String msg){}
}
