package androidx.databinding;

/*
 * Test-only stand-in for the app's androidx.databinding.DataBinderMapperImpl, which is kept out of
 * the build for now (it names the app mapper, whose binding classes do not all compile yet): without
 * it DataBindingUtil cannot load and no screen on the base activities can be created in a test. It
 * adds the app's mapper when that class is on the class path, as the real one does; delete this
 * file when src/main/java/androidx/databinding/DataBinderMapperImpl.java is brought into the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    try {
      addMapper((DataBinderMapper) Class.forName("com.cyvilor.lexiang.DataBinderMapperImpl").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException | LinkageError e) {
      // the app mapper is kept out too: no layout binds, every screen inflates plainly
    }
  }
}
