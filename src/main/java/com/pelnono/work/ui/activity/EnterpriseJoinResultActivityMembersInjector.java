package com.pelnono.work.ui.activity;

import com.pelnono.im.netty.NettyTcpClient;
import com.pelnono.work.model.entity.RegisterEnterpriseModel;

import injection.FieldInjector;

public final class EnterpriseJoinResultActivityMembersInjector implements FieldInjector<EnterpriseJoinResultActivity> {
    public EnterpriseJoinResultActivityMembersInjector() {
    }

    /**
     * The two setters write separate fields, so either may run first. Neither checks for null, and
     * a repeat call overwrites.
     */
    public static void injectNettyTcpClient(EnterpriseJoinResultActivity instance, NettyTcpClient nettyTcpClient) {
        instance.nettyTcpClient = nettyTcpClient;
    }

    public static void injectRegisterEnterpriseModel(EnterpriseJoinResultActivity instance, RegisterEnterpriseModel registerEnterpriseModel) {
        instance.registerEnterpriseModel = registerEnterpriseModel;
    }
}
