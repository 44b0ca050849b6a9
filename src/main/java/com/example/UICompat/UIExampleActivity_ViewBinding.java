/*
 * Connects an activity's views and click handlers by id, as the annotations on that activity
 * describe. The constructor finds each of four required views under the source view, casts it into
 * the matching target field, keeps a private reference and installs a debouncing listener that
 * forwards to the target's handler. unbind later clears the target fields, detaches those
 * listeners and drops every reference, and it can run only once.
 */
package com.example.UICompat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbetra.longyan.R;

public class UIExampleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private UIExampleActivity target;

    /**
     * Kept so unbind can still remove the listeners after the target's fields have been nulled.
     */
    private View inputView;
    private View loadingView;
    private View dialogView;
    private View listView;

    @UiThread
    public UIExampleActivity_ViewBinding(UIExampleActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found; the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UIExampleActivity_ViewBinding(final UIExampleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error; castView likewise checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.example_ui_input, "field 'example_ui_input' and method 'UiInput'");
        target.example_ui_input = Utils.castView(view, R.id.example_ui_input, "field 'example_ui_input'", TextView.class);
        inputView = view;
        // The debouncing listener filters repeated clicks that arrive in quick succession, so a
        // fast double tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UiInput();
            }
        });
        view = Utils.findRequiredView(source, R.id.example_ui_loading, "field 'example_ui_loading' and method 'UiLoading'");
        target.example_ui_loading = Utils.castView(view, R.id.example_ui_loading, "field 'example_ui_loading'", TextView.class);
        loadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UiLoading();
            }
        });
        view = Utils.findRequiredView(source, R.id.example_ui_dialog, "field 'example_ui_dialog' and method 'UiDialog'");
        target.example_ui_dialog = Utils.castView(view, R.id.example_ui_dialog, "field 'example_ui_dialog'", TextView.class);
        dialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UiDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.example_ui_list, "field 'example_ui_list' and method 'UiList'");
        target.example_ui_list = Utils.castView(view, R.id.example_ui_list, "field 'example_ui_list'", TextView.class);
        listView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.UiList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UIExampleActivity target = this.target;
        // A second call throws IllegalStateException rather than doing nothing, because the first
        // call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.example_ui_input = null;
        target.example_ui_loading = null;
        target.example_ui_dialog = null;
        target.example_ui_list = null;

        // The anonymous listeners hold the final target reference, so nulling only the fields
        // would leave the activity reachable through these views; removing the listeners breaks
        // that link.
        inputView.setOnClickListener(null);
        inputView = null;
        loadingView.setOnClickListener(null);
        loadingView = null;
        dialogView.setOnClickListener(null);
        dialogView = null;
        listView.setOnClickListener(null);
        listView = null;
    }
}
