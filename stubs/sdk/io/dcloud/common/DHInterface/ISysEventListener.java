// Stand-in for the DCloud HTML5+ SDK (io.dcloud), which no registry serves: only the members this
// app calls. The host activity's events that EntryProxy.onActivityExecute passes on.
package io.dcloud.common.DHInterface;

public interface ISysEventListener {
    enum SysEventType {
        onKeyDown, onKeyUp, onCreateOptionMenu, onActivityResult
    }
}
