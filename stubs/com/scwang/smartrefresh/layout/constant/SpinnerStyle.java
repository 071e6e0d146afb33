/* Stand-in for SmartRefreshLayout 1.0.x (not served here): how the header moves while pulled. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
