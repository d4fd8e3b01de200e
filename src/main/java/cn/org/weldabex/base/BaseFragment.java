/*
 * Gives each tab fragment a shared life cycle: onCreateView inflates the subclass layout and binds
 * its views, onViewCreated calls init() the first time a view exists, and onDestroyView releases
 * the binding. The startActivity and SpUtils helpers pass the host activity as the context, so
 * call them only while the fragment is attached, when getActivity() is not null.
 */
package cn.org.weldabex.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.org.weldabex.utils.SpUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Base of the four tabs: inflates setLayoutResourceID(), binds the checked-in ButterKnife binding and
 * runs init() once per instance, after the binding.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    /**
     * Kept on the instance, so it stays true across onDestroyView; a rebuilt view gets a new
     * binding, but init() is skipped.
     */
    private boolean initialized = false;

    protected abstract int setLayoutResourceID();

    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!initialized) {
            initialized = true;
            init();
        }
    }

    @Override
    public void onDestroyView() {
        // Null when onCreateView never ran, and then there is nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * The Integer argument resolves to Intent's Serializable overload; getIntExtra still reads it,
     * and a null value reads back as the default.
     */
    public void openActivity(Class<?> cls, String key, Integer value) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void putSp(String key, String value) {
        SpUtils.put(getActivity(), key, value);
    }

    public String getStringSp(String key) {
        return SpUtils.getString(getActivity(), key);
    }

    public void removeSp(String key) {
        SpUtils.remove(getActivity(), key);
    }
}
