/*
 * Shows a confirm dialog whose message, button texts, colors, backgrounds and click handlers are
 * set through chained setters before show is called. The values live only in fields.
 * onCreateDialog applies the outside-touch and back-key rule, onCreateView inflates and binds the
 * layout, and init copies the fields onto the views on every onResume. An empty text, or a 0 color
 * or background, keeps what the layout defines. A dialog rebuilt by the framework closes at once,
 * since those fields are not saved.
 */
package io.flutter.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.soldeza.flutter.R;
import com.soldeza.flutter.databinding.DialogTipBinding;

public class TipDialog extends DialogFragment {
    private DialogTipBinding binding;
    /**
     * One flag governs both outside touches and the back key; see onCreateDialog.
     */
    private boolean canceledOnTouchOutside = true;
    private OnBtnClickListener cancelClickListener;
    private OnBtnClickListener confirmClickListener;
    private String content;
    private String confirmText;
    private String cancelText;
    private int confirmTextColor;
    private int confirmBgRes;
    private int cancelTextColor;
    private int cancelBgRes;
    private boolean showCancel;

    public TipDialog(String content) {
        this.content = content;
    }

    /** For the framework, which recreates a shown dialog after rotation or a process restore. */
    public TipDialog() {
    }

    /**
     * Same as the constructor, written as the start of a setter chain, e.g.
     * build(text).showCancel(true).show(manager).
     */
    public static TipDialog build(String content) {
        return new TipDialog(content);
    }

    /**
     * bgRes is a drawable resource id for setBackgroundResource. A 0 for either int leaves the
     * layout's default.
     */
    public TipDialog setConfirm(String text, int textColor, int bgRes) {
        this.confirmText = text;
        this.confirmTextColor = textColor;
        this.confirmBgRes = bgRes;
        return this;
    }

    public TipDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public TipDialog setConfirmClickListener(OnBtnClickListener listener) {
        this.confirmClickListener = listener;
        return this;
    }

    public TipDialog setCancel(String text, int textColor, int bgRes) {
        this.cancelText = text;
        this.cancelTextColor = textColor;
        this.cancelBgRes = bgRes;
        return this;
    }

    public TipDialog setCancelClickListener(OnBtnClickListener listener) {
        this.cancelClickListener = listener;
        return this;
    }

    public TipDialog showCancel(boolean showBtn) {
        this.showCancel = showBtn;
        return this;
    }

    /**
     * Uses a fixed tag, so every instance is added to the manager under the same tag.
     */
    public void show(FragmentManager manager) {
        this.show(manager, "TipDialog");
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog has lost its texts and listeners, which are not saved, so it closes;
        // whoever showed it shows it again when needed.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_tip, container, false);
        binding = DataBindingUtil.bind(view);
        // The transparent window background means the window adds no background of its own behind
        // the layout. getDialog is already set here because DialogFragment builds the dialog
        // before it inflates the view.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back press. So when outside touches may not cancel,
                // back can't close the dialog either; when they may, back falls through to the
                // default cancel.
                if (keyCode == KeyEvent.KEYCODE_BACK &&
                        event.getAction() == KeyEvent.ACTION_DOWN) {
                    return !canceledOnTouchOutside;
                } else {
                    return false;
                }
            }
        });
        return dialog;
    }

    private void init() {

        // Runs on each resume, after onCreateView has set binding, so values changed by the
        // setters while the dialog is paused are applied when it comes back.
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            binding.tvConfirm.setText(confirmText);
        }
        if (confirmTextColor != 0) {
            binding.tvConfirm.setTextColor(confirmTextColor);
        }
        if (confirmBgRes != 0) {
            binding.tvConfirm.setBackgroundResource(confirmBgRes);
        }
        // Without a confirm listener, no handler is attached here. With one, the listener gets the
        // dialog and must dismiss it itself, because nothing here closes it.
        if (confirmClickListener != null) {
            binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmClickListener.onClick(v, TipDialog.this);
                }
            });
        }
        // showCancel defaults to false, so the cancel button and the btnLine view are hidden
        // unless it is turned on.
        binding.tvCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        binding.btnLine.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(cancelText)) {
            binding.tvCancel.setText(cancelText);
        }
        if (cancelTextColor != 0) {
            binding.tvCancel.setTextColor(cancelTextColor);
        }
        if (cancelBgRes != 0) {
            binding.tvCancel.setBackgroundResource(cancelBgRes);
        }

        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
        }
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cancel listener replaces the default dismiss, so it has to call dismiss on the
                // dialog it receives if the dialog should close.
                if (cancelClickListener == null) {
                    dismiss();
                } else {
                    cancelClickListener.onClick(v, TipDialog.this);
                }
            }
        });
    }


    /**
     * Receives the tapped view and the dialog, so a handler can dismiss it.
     */
    public interface OnBtnClickListener {
        void onClick(View v, TipDialog dialog);
    }


}
