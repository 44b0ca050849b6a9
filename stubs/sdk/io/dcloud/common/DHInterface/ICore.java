// Stand-in for the DCloud HTML5+ SDK (io.dcloud), which no registry serves: only the members this
// app calls. The runtime core that EntryProxy starts.
package io.dcloud.common.DHInterface;

public interface ICore {

    /**
     * Told when the core is ready (initSDK may be called) and when its start has ended (web apps
     * may be started).
     */
    interface ICoreStatusListener {
        void onCoreReady(ICore core);

        void onCoreInitEnd(ICore core);

        boolean onCoreStop();
    }
}
