package com.example.library_mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garrilix.common.app.AppConstants;

import me.hgj.jetpackmvvm.ext.GetViewModelExtKt;

/**
 * A fragment shown through a data-binding layout, with a view model of the class its type
 * argument names: once its view is made, initView, createObserver and initData run.
 */
public abstract class BaseDbFragment<VM extends ViewModel, DB extends ViewDataBinding> extends Fragment {
    protected VM mViewModel;
    protected DB mDatabind;
    protected AppCompatActivity mActivity;

    /** The layout; 0 (the default) takes the one of the binding class the type argument names. */
    public int layoutId() {
        return 0;
    }

    public void initView(@Nullable Bundle savedInstanceState) {
    }

    public void createObserver() {
    }

    public void initData() {
    }

    /** Whether this user sees no ads. */
    public boolean shouldSkipAd() {
        return AppConstants.Companion.getInstance().isMember();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDatabind = layoutId() != 0 ? DataBindingUtil.inflate(inflater, layoutId(), container, false) : inflateBinding(inflater, container);
        mDatabind.setLifecycleOwner(getViewLifecycleOwner());
        return mDatabind.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel = (VM) new ViewModelProvider(this).get(GetViewModelExtKt.getVmClazz(this));
        initView(savedInstanceState);
        createObserver();
        initData();
    }

    /** Inflates through the static inflate(LayoutInflater, ViewGroup, boolean) of the binding class named by the second type argument. */
    @SuppressWarnings("unchecked")
    private DB inflateBinding(LayoutInflater inflater, ViewGroup container) {
        try {
            Class<?> bindingClass = (Class<?>) ((java.lang.reflect.ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            return (DB) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for " + getClass().getName(), e);
        }
    }
}
