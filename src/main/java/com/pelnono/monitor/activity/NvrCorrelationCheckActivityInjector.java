/*
 * Declares how a component injects the NvrCorrelationCheckActivity imported from the imbase
 * package.
 */
package com.pelnono.monitor.activity;

import com.pelnono.imbase.ui.activity.nvr.NvrCorrelationCheckActivity;

public interface NvrCorrelationCheckActivityInjector  {

    void injectNvrCorrelationCheckActivity(NvrCorrelationCheckActivity nvrCorrelationCheckActivity);
}
