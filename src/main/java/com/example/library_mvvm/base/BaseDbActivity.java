/*
 * Gives subclasses the bound layout and the view model as fields and through getters. It also
 * holds one progress dialog, which showLoading makes on its first call and reuses after that, and
 * which dismissLoading hides.
 */
package com.example.library_mvvm.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrilix.common.widget.CustomProgressdialog;

import me.hgj.jetpackmvvm.ext.GetViewModelExtKt;

/**
 * An activity shown through a data-binding layout, with a view model of the class its type
 * argument names. Route arguments are injected first; then the layout is bound, the view model
 * made, and initView and createObserver run.
 */
public abstract class BaseDbActivity<VM extends ViewModel, DB extends ViewDataBinding> extends AppCompatActivity {
    protected VM mViewModel;
    protected DB mDatabind;
    private CustomProgressdialog loadingDialog;

    public abstract int layoutId();

    public void initView(@Nullable Bundle savedInstanceState) {
    }

    public void createObserver() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the layout and the view model exist, so initView and
        // createObserver already find the route arguments in their fields.
        ARouter.getInstance().inject(this);
        mDatabind = DataBindingUtil.setContentView(this, layoutId());
        // Lets LiveData used in the layout update the views while this activity is alive.
        mDatabind.setLifecycleOwner(this);
        // ViewModelProvider keeps one view model per activity across configuration changes, so a
        // recreated activity gets the same instance.
        mViewModel = (VM) new ViewModelProvider(this).get(GetViewModelExtKt.getVmClazz(this));
        initView(savedInstanceState);
        createObserver();
    }

    public VM getMViewModel() {
        return mViewModel;
    }

    public DB getMDatabind() {
        return mDatabind;
    }

    public void showLoading(String message) {
        // Showing a dialog on a finishing or destroyed activity fails, so such calls are dropped.
        if (isFinishing() || isDestroyed()) return;
        // The first call makes the dialog; later calls only change its text, so a second call
        // while it is shown just updates the message.
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressdialog(this, message, true, false);
        } else {
            loadingDialog.setMessage(message);
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
