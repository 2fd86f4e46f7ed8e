/*
 * Supplies the ConnectionPolicy's module names as a fixed list of five, built once in a static
 * initializer; every call returns that same instance.
 */
package app.policy;

import com.lge.octopus.policy.ConnectionPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionModulePolicy implements ConnectionPolicy {
    static final List<String> MODULES;

    static {
        List<String> list = new ArrayList<String>();
        list.add("ble_central");
        list.add("wifi_client");
        list.add("nsd_client");
        list.add("lte_central");
        list.add("lte_peripheral");
        // Callers that try to add or remove entries get an UnsupportedOperationException.
        MODULES = Collections.unmodifiableList(list);
    }

    @Override
    public List<String> getModules() {
        return MODULES;
    }

}
