/*
 * Part of the stand-in for the data-binding runtime (androidx.databinding), which no registry
 * serves: the app's root mapper, which the data-binding compiler would write. It starts from the
 * app module's mapper and everything that one depends on.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garrilix.answerqy.DataBinderMapperImpl());
    }
}
