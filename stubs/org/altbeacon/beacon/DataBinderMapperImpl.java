package org.altbeacon.beacon;

/**
 * Stand-in for the data-binding mapper generated for the AltBeacon library, which the work module mapper lists as a dependency; the library binds no layout, so it knows none and binds nothing.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
