/*
 * A bottom popup that saves a track stay as a named address for accountId. onCreate binds the
 * views, fills in the name from the stay, selects the last type button and then calls getAddress,
 * which fetches the account's saved addresses and shows a count for each type. Confirm, once the
 * trimmed name is non-empty, calls addAddress, which posts the stay's address and coordinates with
 * the name and index + 1 as the type. On success the OnAddListener, if one is set, receives that
 * type and name before the popup dismisses. Both requests show and hide the loading indicator only
 * when the context is a TrackActivity.
 */
package io.flutter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soldeza.flutter.R;
import com.lxj.xpopup.core.BottomPopupView;

import io.flutter.http.Api;
import io.flutter.http.BaseObserver;
import io.flutter.http.HttpError;
import io.flutter.http.RetrofitProvider;
import io.flutter.model.AddressModel;
import io.flutter.model.TrackStayModel;
import io.flutter.ui.TrackActivity;
import io.flutter.utils.MapBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class CollectAddressView extends BottomPopupView {

    private TextView tv_tittle;
    private LinearLayout vg_home;
    private LinearLayout vg_work;
    private LinearLayout vg_school;
    private LinearLayout vg_default;
    private TextView tv_home_num;
    private TextView tv_work_num;
    private TextView tv_school_num;
    private TextView tv_default_num;
    private EditText et_address_name;
    private TextView tv_confirm;

    /**
     * The order home, work, school, default fixes what index means: position i is sent as type i +
     * 1 and counted under type i + 1 in getAddress.
     */
    private LinearLayout[] typeViews;
    /**
     * Selected type position, 0 to 3, written only by setIndex and starting at 3.
     */
    private int index;

    /**
     * Replaced as a whole by the fetched list and used only for counting.
     */
    private List<AddressModel> addressModelList = new ArrayList<>();

    private OnAddListener onAddListener;

    private TrackStayModel trackStayModel;
    private String accountId;

    /**
     * When true the title is switched to the add_address string; otherwise the layout's own title
     * stays.
     */
    private boolean isMy;

    /**
     * Only stores the arguments. The views are looked up later in onCreate, so nothing may touch
     * them before then.
     */
    public CollectAddressView(Context context, TrackStayModel trackStayModel, String accountId, boolean isMy) {
        super(context);
        this.accountId = accountId;
        this.trackStayModel = trackStayModel;
        this.isMy = isMy;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_collect_address;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate() {
        super.onCreate();
        tv_tittle = findViewById(R.id.tv_tittle);
        vg_home = findViewById(R.id.vg_home);
        vg_work = findViewById(R.id.vg_work);
        vg_school = findViewById(R.id.vg_school);
        vg_default = findViewById(R.id.vg_default);
        tv_home_num = findViewById(R.id.tv_home_num);
        tv_work_num = findViewById(R.id.tv_work_num);
        tv_school_num = findViewById(R.id.tv_school_num);
        tv_default_num = findViewById(R.id.tv_default_num);
        et_address_name = findViewById(R.id.et_address_name);
        tv_confirm = findViewById(R.id.tv_confirm);

        typeViews = new LinearLayout[]{vg_home, vg_work, vg_school, vg_default};
        // Counts start at 0 so the labels are filled while getAddress is still loading, or if it
        // fails.
        tv_home_num.setText("0" + getContext().getString(R.string.address_unit));
        tv_work_num.setText("0" + getContext().getString(R.string.address_unit));
        tv_school_num.setText("0" + getContext().getString(R.string.address_unit));
        tv_default_num.setText("0" + getContext().getString(R.string.address_unit));
        // The group name is preferred over the poi name. With neither, confirm starts disabled and
        // stays so until the user types.
        if(!TextUtils.isEmpty(trackStayModel.getGroup_name())){
            et_address_name.setText(trackStayModel.getGroup_name());
        }else if(!TextUtils.isEmpty(trackStayModel.getPoi_name())){
            et_address_name.setText(trackStayModel.getPoi_name());
        }else {
            tv_confirm.setEnabled(false);
            et_address_name.setText("");
        }
        if(isMy){
            tv_tittle.setText(R.string.add_address);
        }
        // Selects the last button, vg_default, which is sent as type 4.
        setIndex(3);
        for (int i = 0; i < typeViews.length; i++) {
            // finalI copies the loop counter so each listener captures its own position.
            int finalI = i;
            typeViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setIndex(finalI);
                }
            });
        }

        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watcher enables confirm for any non-zero length, so a name of only spaces
                // gets past it; this trimmed check stops that case with a toast.
                if (et_address_name.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getContext(), getContext().getString(R.string.enter_address), Toast.LENGTH_SHORT).show();
                    return;
                }
                addAddress();
            }
        });

        et_address_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (et_address_name.getText().length() == 0) {
                    tv_confirm.setEnabled(false);
                } else {
                    tv_confirm.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the listeners are attached, so a type can be picked while the counts load.
        getAddress();
    }


    /**
     * Marks one button as selected. An index outside 0 to 3 is still stored, but then no button is
     * selected.
     */
    private void setIndex(int index) {
        this.index = index;
        for (int i = 0; i < typeViews.length; i++) {
            typeViews[i].setSelected(i == index);
        }
    }

    private void getAddress() {
        if (getContext() instanceof TrackActivity) {
            ((TrackActivity) getContext()).showLoading();
        }
        // The request runs on the io scheduler and its results arrive on the main thread, where
        // the callbacks update views and show toasts.
        RetrofitProvider.getRetrofit().create(Api.class).getUserAddress(accountId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseObserver<List<AddressModel>>() {
            @Override
            public void onSuccess(List<AddressModel> addressModels) {
                // A null list leaves the counts and addressModelList as they were.
                if (addressModels == null) {
                    return;
                }
                addressModelList = addressModels;
                int home_num = 0;
                int work_num = 0;
                int school_num = 0;
                int default_num = 0;
                // Each model adds one to the counter matching its type 1 to 4, and other types are
                // ignored. Example: types [1, 1, 4, 7] give home 2, work 0, school 0 and default
                // 1.
                for (int i = 0; i < addressModelList.size(); i++) {
                    if (addressModelList.get(i).getType() == 1) {
                        home_num = home_num + 1;
                    }
                    if (addressModelList.get(i).getType() == 2) {
                        work_num = work_num + 1;
                    }
                    if (addressModelList.get(i).getType() == 3) {
                        school_num = school_num + 1;
                    }
                    if (addressModelList.get(i).getType() == 4) {
                        default_num = default_num + 1;
                    }
                }

                tv_home_num.setText(home_num + getContext().getString(R.string.address_unit));
                tv_work_num.setText(work_num + getContext().getString(R.string.address_unit));
                tv_school_num.setText(school_num + getContext().getString(R.string.address_unit));
                tv_default_num.setText(default_num + getContext().getString(R.string.address_unit));
            }

            @Override
            public void onFail(HttpError httpError) {
                // Code 60003 gets the not_authed message; any other business error shows the
                // server's message.
                if (httpError.getErrorCode() == 60003) {
                    Toast.makeText(getContext(), getContext().getString(R.string.not_authed), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getContext(), httpError.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFail(Throwable throwable, HttpError httpError) {
                Toast.makeText(getContext(), getContext().getString(R.string.net_load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (getContext() instanceof TrackActivity) {
                    ((TrackActivity) getContext()).hideLoading();
                }
            }
        });
    }

    private void addAddress() {
        if (getContext() instanceof TrackActivity) {
            ((TrackActivity) getContext()).showLoading();
        }
        // The name is trimmed as in the confirm check, and type is index + 1, so the default
        // selection posts 4.
        RequestBody requestBody = MapBuilder.getInstants()
                .add("address", trackStayModel.getAddress())
                .add("latitude", trackStayModel.getLatitude())
                .add("longitude", trackStayModel.getLongitude())
                .add("name", et_address_name.getText().toString().trim())
                .add("type", index + 1)
                .buildRequestBody();
        RetrofitProvider.getRetrofit().create(Api.class).addUserAddress(accountId, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String refresh) {
                // A null body counts as a failure: the listener is not called and the popup stays
                // open.
                if (refresh == null) {
                    Toast.makeText(getContext(), getContext().getString(R.string.net_load_fail), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener runs before dismiss and reads the name from the field as it stands
                // at that point.
                if (onAddListener != null) {
                    onAddListener.onAdd(index + 1, et_address_name.getText().toString().trim());
                }
                dismiss();
                if (getContext() instanceof TrackActivity) {
                    ((TrackActivity) getContext()).toast(getContext().getString(R.string.add_success));
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(HttpError httpError) {
                if (httpError.getErrorCode() == 60003) {
                    Toast.makeText(getContext(), getContext().getString(R.string.not_authed), Toast.LENGTH_SHORT).show();
                    return;
                } else if (httpError.getErrorCode() == 40012) {
                    Toast.makeText(getContext(), getContext().getString(R.string.address_name_repeat), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getContext(), httpError.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onHttpFail(Throwable throwable, HttpError httpError) {
                Toast.makeText(getContext(), getContext().getString(R.string.net_load_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (getContext() instanceof TrackActivity) {
                    ((TrackActivity) getContext()).hideLoading();
                }
            }
        });
    }

    /**
     * Only a listener set before a successful add is notified; a null listener is skipped.
     */
    public void setOnAddListener(OnAddListener onAddListener) {
        this.onAddListener = onAddListener;
    }

    public interface OnAddListener {
        void onAdd(int type, String name);
    }

}
