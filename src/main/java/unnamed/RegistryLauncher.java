/*
 * Launcher bound to one key and contract of an ActivityResultRegistry. launch2 looks up the
 * request code registered for the key, marks the key launched and asks the registry to start the
 * launch, while unregister passes the key back to the registry. Both kind branches run the same
 * steps on the same fields.
 */
package unnamed;

import java.util.HashMap;

public final class RegistryLauncher extends ResultLauncher {
    public final int kind;
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public RegistryLauncher(ActivityResultRegistry registry, String key, ActivityResultContract contract, int kind) {
        super();
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch2(Object input) {
        switch (this.kind) {
            case 0: {

                ActivityResultRegistry registry = this.registry;
                HashMap keyToRc = registry.keyToRc;
                String key2 = key;
                Integer num = (Integer) keyToRc.get(key2);
                ActivityResultContract contract = this.contract;

                // With no request code for the key, launch fails with IllegalStateException before
                // launchedKeys is touched; the message names the contract and input.
                if (num == null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Attempting to launch an unregistered ActivityResultLauncher with contract ");
                    sb.append(contract);
                    sb.append(" and input ");
                    sb.append(input);
                    sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    throw new IllegalStateException(sb.toString());
                }
                // The key is marked before onLaunch and removed again if onLaunch throws, so a
                // failed launch does not leave the key marked, and the exception is rethrown
                // unchanged.
                registry.launchedKeys.add(key2);
                try {
                    registry.onLaunch(num, contract, input);
                    return;
                } catch (Exception e) {
                    registry.launchedKeys.remove(key2);
                    throw e;
                }
            }

            default: {

                ActivityResultRegistry registry2 = this.registry;
                HashMap keyToRc2 = registry2.keyToRc;
                String key4 = key;
                Integer num2 = (Integer) keyToRc2.get(key4);
                ActivityResultContract contract2 = this.contract;

                if (num2 == null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Attempting to launch an unregistered ActivityResultLauncher with contract ");
                    sb.append(contract2);
                    sb.append(" and input ");
                    sb.append(input);
                    sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
                    throw new IllegalStateException(sb.toString());
                }
                registry2.launchedKeys.add(key4);
                try {
                    registry2.onLaunch(num2, contract2, input);
                    return;
                } catch (Exception e) {
                    registry2.launchedKeys.remove(key4);
                    throw e;
                }
            }
        }
    }

    public void unregister() {
        registry.unregister(key);
    }
}
