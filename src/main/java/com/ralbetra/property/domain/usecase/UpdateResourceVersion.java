/*
 * Compares the task versions of a tree list with a version kept in SharedPreferences and stores
 * the higher one. execute calls storyVersion, which writes the largest task version only if it
 * exceeds the stored value, then reads the stored value back into a Version.
 */
package com.ralbetra.property.domain.usecase;

import android.content.Context;

import com.ralbetra.property.domain.model.main.MainTreeModel;
import com.ralbetra.property.presentation.app.AppContainer;

import java.util.List;

import javax.inject.Inject;

public class UpdateResourceVersion extends UseCase<List<MainTreeModel>, UpdateResourceVersion.Version> {

    /**
     * Inner, non-static class, so each Version is tied to an enclosing UpdateResourceVersion.
     */
    public class Version {
        private boolean changed;
        private int version;

        Version(boolean changed, int version) {
            this.changed = changed;
            this.version = version;
        }

        public int getVersion() {
            return version;
        }

        public boolean isChanged() {
            return changed;
        }
    }

    @Inject
    UpdateResourceVersion() {
    }

    @Override
    public Version execute(List<MainTreeModel> mainTreeModels) {
        // storyVersion runs first, so the returned version is the post-update one: stored 3 with
        // tree versions 2 and 5 gives Version(true, 5); stored 7 gives Version(false, 7).
        return new Version(storyVersion(mainTreeModels), getLocalVersion());
    }

    /**
     * 持久化版本号，返回版本号是否有更新
     */
    private boolean storyVersion(List<MainTreeModel> models) {
        boolean changed = false;
        int maxVersion = maxVersion(models);
        if (getLocalVersion() < maxVersion) {
            putLocalVersion(maxVersion);
            changed = true;
        }
        return changed;
    }

    private void putLocalVersion(int version) {
        Context app = AppContainer.getContext();
        // apply() updates the in-memory preferences at once and writes to disk later, so
        // getLocalVersion sees the new value immediately.
        app.getSharedPreferences("longyan", Context.MODE_PRIVATE).edit().putInt("WY_DATA_VERSION", version).apply();
    }

    public int getLocalVersion() {
        Context app = AppContainer.getContext();
        return app.getSharedPreferences("longyan", Context.MODE_PRIVATE).getInt("WY_DATA_VERSION", 0);
    }

    private int maxVersion(List<MainTreeModel> models) {
        // Starting at 0 means an empty list yields 0, which is not above the default of 0, so
        // nothing gets written.
        int max = 0;
        for (MainTreeModel model : models) {
            max = model.getTaskVersion() > max ? model.getTaskVersion() : max;
        }

        return max;
    }
}
