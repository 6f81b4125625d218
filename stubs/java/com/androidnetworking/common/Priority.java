// Stand-in for Fast Android Networking's request priority; accepted and not used for ordering.
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
