package androidx.databinding;

/**
 * The app's binder mapper, as the data-binding compiler generates it for the application module:
 * the mapper of the app (which lists the merchant module's and the libraries' mappers as its
 * dependencies) and the merchant module's. A module's mapper is taken when its class is in the
 * build; one still kept out of it leaves its layouts without bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapperNamed("com.cyvilor.lexiang.DataBinderMapperImpl");
    addMapperNamed("com.cyvilor.cmlive.DataBinderMapperImpl");
  }

  private void addMapperNamed(String className) {
    try {
      addMapper((DataBinderMapper) Class.forName(className).getDeclaredConstructor().newInstance());
    } catch (ClassNotFoundException e) {
      // Not in the build yet.
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }
}
