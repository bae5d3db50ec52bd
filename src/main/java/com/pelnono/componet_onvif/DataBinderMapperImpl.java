package com.pelnono.componet_onvif;

/**
 * Data-binding mapper of module componet_onvif, in the generated form for a module that binds no layout yet: like the adapters' mapper it extends, it knows no layout and binds nothing.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
