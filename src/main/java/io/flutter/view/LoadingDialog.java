/*
 * Shows the loading layout as a DialogFragment on a transparent, undimmed window with no title. It
 * keeps an isShowing flag that show(FragmentManager) sets and that dismiss and the view-destroy,
 * destroy and detach callbacks clear. Both show and dismiss allow state loss, so they can run
 * after the activity has saved its state without an IllegalStateException.
 */
package io.flutter.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soldeza.flutter.R;

import java.lang.reflect.Field;

public class LoadingDialog extends DialogFragment {

    /**
     * Set before the add transaction commits, so it already reads true while the fragment is still
     * pending.
     */
    private boolean isShowing;

    public void show(FragmentManager fragmentManager){
        isShowing = true;
        show(fragmentManager,"LoadingDialog");
    }

    public boolean isShowing() {
        return isShowing;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading,container,false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setDimAmount(0);//设置灰度
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void dismiss() {
        // Like show, allows state loss: a load may end while the screen is stopped.
        super.dismissAllowingStateLoss();
        isShowing = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShowing = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isShowing = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isShowing = false;

    }

    @Override
    public void show(@NonNull FragmentManager manager,@Nullable String tag) {
        // Sets the same private DialogFragment flags that the base show() sets, so later dismissal
        // works as it does for a normally shown dialog. If the fields can't be found, the stack
        // trace is printed and the fragment is still added.
        try {
            //通过反射设置 DialogFragment 的 mDismissed、mShownByMe 字段
            Class cl = Class.forName("androidx.fragment.app.DialogFragment");
            Field mDismissed = cl.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this,false);
            Field mShownByMe = cl.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this,true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds the fragment without a container view, so only its dialog appears.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this,tag);
        ft.commitAllowingStateLoss();

    }
}
