package androidx.databinding;

/**
 * The app's binder mapper:
 * the mapper of the app (which lists the merchant module's and the libraries' mappers as its
 * dependencies) and the merchant module's. A module's mapper is taken when its class is in the
 * build; one still kept out of it leaves its layouts without bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The app's mapper, loaded by name when a binding is first asked for (the runtime's way for
    // feature modules): DataBindingUtil stays usable while that mapper is not built yet.
    addMapper("com.cyvilor.lexiang");
  }
}
