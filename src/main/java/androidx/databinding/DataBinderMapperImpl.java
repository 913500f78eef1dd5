package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name: it joins the modules' mappers
 * (each brings in its own dependencies through collectDependencies).
 * Only the mappers that are in the build are listed: the app's own (com.torvenix.pellanix, whose
 * collectDependencies names the modules' mappers that compile yet) and the modules' in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torvenix.pellanix.DataBinderMapperImpl());
    addMapper(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    addMapper(new com.torvenix.downloadframework.DataBinderMapperImpl());
    addMapper(new com.torvenix.pellanix.webmodule.DataBinderMapperImpl());
    addMapper(new com.torvenix.pellanix.sandbox.DataBinderMapperImpl());
    addMapper(new com.torvenix.pellanix.accounttransaction.DataBinderMapperImpl());
    addMapper(new com.torvenix.pellanix.appcenter.DataBinderMapperImpl());
    addMapper(new com.torvenix.pellanix.usercenter.DataBinderMapperImpl());
  }
}
