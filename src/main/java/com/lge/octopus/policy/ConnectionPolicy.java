package com.lge.octopus.policy;

import java.util.List;

/**
 * Names the connection modules that the ConnectionManager builds through the Factory.
 */
public interface ConnectionPolicy extends IPolicy {
    List<String> getModules();
}
