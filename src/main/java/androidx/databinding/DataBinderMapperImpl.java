package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The app's mapper, loaded by name when a binding is first asked for (the runtime's way for
    // feature modules): DataBindingUtil stays usable while that mapper is not built yet.
    addMapper("com.cyvilor.lexiang");
  }
}
