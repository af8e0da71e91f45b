package unnamed;

import java.util.Collection;

public interface CandidateProvider {
    Collection getCandidatesFor(CallableDescriptor3 callableDescriptor3);

    Collection getSpecificCandidates(CallableDescriptor3 callableDescriptor3);

    Collection getAllCandidates(CallableDescriptor3 callableDescriptor3);

    Collection getCandidatesIn(Name name, CallableDescriptor3 callableDescriptor3);
}
