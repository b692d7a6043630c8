package com.pelvonex.whatsweb.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Shared base for the list tabs, in the order of BaseActivity: setBinding, init, setOnClick. Each
 * tab adds its sort menu to the host's options menu.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setBinding(inflater, container);
        return getBinding();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        setOnClick();
    }

    public abstract void setBinding(LayoutInflater inflater, ViewGroup container);

    public abstract View getBinding();

    public abstract void init();

    public abstract void setOnClick();

    public abstract void onBack();

    /**
     * Shows the "no files" view only when there is nothing to list.
     */
    public static void noDataView(boolean hasData, View view) {
        view.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }
}
