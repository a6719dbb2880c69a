package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this exact name. It merges the app's own
 * mapper, which in turn brings in the library mappers it lists as dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Must keep a no-argument constructor, since the class is created by name.
   */
  DataBinderMapperImpl() {
    addMapper(new com.syvevex.letswod.DataBinderMapperImpl());
  }
}
