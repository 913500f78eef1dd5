package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name: it joins the modules' mappers
 * (each brings in its own dependencies through collectDependencies).
 * Only the mappers that are in the build are listed; com.torvenix.pellanix.DataBinderMapperImpl,
 * which lists all modules, takes their place once the modules' mappers compile.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    addMapper(new com.torvenix.downloadframework.DataBinderMapperImpl());
    addMapper(new com.torvenix.pellanix.webmodule.DataBinderMapperImpl());
  }
}
