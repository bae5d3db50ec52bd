/*
 * Builds the app-wide mapper by loading each listed module mapper by class name and adding its
 * dependencies once per class. A module whose class fails to load or link is skipped silently,
 * where the generated mapper names each module directly. Every lookup asks the mappers in list
 * order and takes the first non-null or non-zero answer.
 */
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the app-level mapper that the data-binding compiler generates (it merges every
 * module's DataBinderMapperImpl). The module mappers are found by name, so a module whose
 * sources are not built yet is skipped.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** The app's module packages; each may hold a DataBinderMapperImpl for its layouts. */
    private static final String[] MODULES = {
            "com.pelnono.base.DataBinderMapperImpl",
            "com.pelnono.work.DataBinderMapperImpl",
            "com.pelnono.imbase.DataBinderMapperImpl",
            "com.pelnono.user.DataBinderMapperImpl",
            "com.pelnono.im.DataBinderMapperImpl",
            "com.pelnono.imdb.DataBinderMapperImpl",
            "com.pelnono.hugou.DataBinderMapperImpl",
            "com.pelnono.media.DataBinderMapperImpl",
            "com.pelnono.device.DataBinderMapperImpl",
            "com.pelnono.location.DataBinderMapperImpl",
            "com.pelnono.lib_template.DataBinderMapperImpl",
            "com.pelnono.basemoments.DataBinderMapperImpl",
            "com.pelnono.componet_uniapp.DataBinderMapperImpl",
            "com.pelnono.audit.DataBinderMapperImpl",
            "com.pelnono.thirdlib.DataBinderMapperImpl",
            "com.pelnono.componet_zalratec.DataBinderMapperImpl",
            "com.pelnono.componet_onvif.DataBinderMapperImpl",
            "com.pelnono.template.DataBinderMapperImpl",
            "com.pelnono.monitor.DataBinderMapperImpl",
            "com.pelnono.landelor.DataBinderMapperImpl",
            "com.pelnono.zalratec.DataBinderMapperImpl",
            "com.pelnono.idkey.DataBinderMapperImpl",
            "com.pelnono.security.DataBinderMapperImpl",
            "com.pelnono.audio.DataBinderMapperImpl",
    };

    private final List<DataBinderMapper> mappers = new ArrayList<>();
    private final Set<Class<?>> added = new HashSet<>();

    public DataBinderMapperImpl() {
        for (String name : MODULES) {
            try {
                addMapper((DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError ignored) {
                // module not built
            }
        }
    }

    private void addMapper(DataBinderMapper mapper) {
        if (added.add(mapper.getClass())) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                addMapper(dependency);
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) return binding;
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int id = mapper.getLayoutId(tag);
            if (id != 0) return id;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) return name;
        }
        return null;
    }
}
