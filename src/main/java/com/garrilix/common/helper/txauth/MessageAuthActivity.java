/*
 * Hosts the SMS phone-authentication screen and is reached through the ARouter path below.
 * onCreate does not build the screen directly. It packs the activity, the saved state and a join
 * point into a closure and hands that to the shared aspect's around advice. The setup lives in
 * onCreateAdvice and runs only when the closure runs. That setup calls the base onCreate, keeps
 * the screen awake, inflates the fragment container and loads MessageAuthFragment with the
 * intent's extras.
 */
package com.garrilix.common.helper.txauth;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrilix.common.R;
import com.garrilix.common.base.BaseFragmentActivity;

import org.aspectj.lang.JoinPoint;

import unnamed.AspectRunner;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/b_common/MessageAuthActivity")
public class MessageAuthActivity extends BaseFragmentActivity {
    private MessageAuthFragment fragment;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The array order (activity, bundle, join point) must match the casts in
        // MessageAuthActivityCreateCall.run.
        AroundClosure clsBase = new MessageAuthActivityCreateCall(new Object[]{this, savedInstanceState, Factory.makeJP(staticPart, this, this, savedInstanceState)});
        AspectRunner.aspectOf().aroundOnCreate(clsBase.linkClosureAndJoinPoint(69648));
    }

    static final void onCreateAdvice(MessageAuthActivity activity, Bundle savedInstanceState, JoinPoint ajPoint) {
        // The base onCreate runs first, through superOnCreate, because a static method cannot call
        // super. setContentView must come before initFragment, which loads into R.id.content from
        // that layout.
        activity.superOnCreate(savedInstanceState);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.setContentView(R.layout.activity_fragment);
        activity.initFragment();
    }

    private void initFragment() {
        // An existing fragment is reused. Only a newly created one gets the intent extras as its
        // arguments, and these carry the position that the fragment reports back.
        if (fragment == null) {
            fragment = new MessageAuthFragment();
            fragment.setArguments(getIntent().getExtras());
        }
        loadFragment(fragment, R.id.content);
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** AspectJ 编译 */
    private static org.aspectj.lang.JoinPoint.StaticPart staticPart = null;

    static {
        preClinit();
    }

    private static void preClinit() {
        // Runs once when the class loads and describes onCreate, so makeJP in onCreate can build
        // the join point for each call.
        Factory factory = new Factory("MessageAuthActivity.java", MessageAuthActivity.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.garrilix.common.helper.txauth.MessageAuthActivity","android.os.Bundle", "savedInstanceState", "", "void"), 20);
    }
}
