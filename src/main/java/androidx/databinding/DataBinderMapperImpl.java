package androidx.databinding;

/**
 * The app's binder mapper:
 * the merchant module's mapper (which brings the libraries' mappers as its dependencies), and the
 * app's, which lists the merchant module's as a dependency and is loaded by name when a layout is
 * first asked for (the runtime's way for feature modules), so DataBindingUtil stays usable while
 * that mapper is not in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.cyvilor.cmlive.DataBinderMapperImpl());
    addMapper("com.cyvilor.lexiang");
  }
}
