package me.tatarka.bindingcollectionadapter2.recyclerview;

/**
 * Stand-in for the data-binding mapper generated for the bindingcollectionadapter library (not used for any layout here): like the adapters' mapper it extends, it knows no layout and binds nothing.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
