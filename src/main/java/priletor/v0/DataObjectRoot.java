package priletor.v0;

import java.lang.reflect.Field;
import java.util.Arrays;
import priletor.Parameters;

/**
 * Base of the data objects. Each object is registered with its validator under every CTX_x
 * constant of its class, paired with the ID_INT_x constant of the same suffix; the validator
 * then hands it the tags of those contexts.
 */
public abstract class DataObjectRoot {

    protected final ValidatorImpl _validator;
    protected final DataObjectRoot _parent;
    protected final Parameters _params;
    /** How many times each tag ID occurred in the current element. */
    private final int[] _tagCount;

    public DataObjectRoot(ValidatorImpl validator, DataObjectRoot parent, int tagCount) {
        _validator = validator;
        _parent = parent;
        _params = validator._params;
        _tagCount = new int[tagCount];
        try {
            for (Field field : getClass().getFields()) {
                if (field.getName().startsWith("CTX_")) {
                    int id = getClass().getField("ID_INT_" + field.getName().substring(4)).getInt(null);
                    validator.register((String) field.get(null), id, this);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Called at the start of a tag of this object. */
    public abstract void checkTag(int codTag);

    /** Called at the end of a tag of this object, when its text has been read. */
    public abstract void aggregation(int codTag);

    /** Resets the values of the previous element. */
    public abstract void initialization();

    protected void startValidation(int codTag) {
        if (codTag == 0) {
            Arrays.fill(_tagCount, 0);
            initialization();
        }
    }

    protected void endValidation(int codTag) {
        _tagCount[codTag]++;
    }
}
