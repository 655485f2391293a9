// XPopup replacement (com.lxj.xpopup is not served): small working popups over the activity content.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        public Builder(Context context) {
        }

        /** Focus handling is left to the popup's own views here. */
        public Builder autoFocusEditText(boolean autoFocus) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return popupView;
        }
    }
}
