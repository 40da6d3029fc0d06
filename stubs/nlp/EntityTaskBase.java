package nlp;

import java.util.List;

import k4.AiContext;
import k4.AiResultBase;
import u4.AddressSpan;

/** Stand-in for the on-device AI unit's entity output slot: the spans its answer holds. */
public abstract class EntityTaskBase extends AiResultBase {
    public EntityTaskBase(AiContext aiContext) {
        super(aiContext);
    }

    public abstract List<AddressSpan> getEntities();
}
