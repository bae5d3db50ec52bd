package com.pelnono.monitor.activity;

public interface EditTracePeopleActivityInjector  {

    /**
     * Component entry point whose single method fills EditTracePeopleActivity's injected members.
     */
    void injectEditTracePeopleActivity(EditTracePeopleActivity editTracePeopleActivity);
}
