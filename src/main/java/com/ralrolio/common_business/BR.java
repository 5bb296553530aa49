package com.ralrolio.common_business;

/**
 * The data-binding variable ids, the same for every module of the app.
 */
public class BR extends com.garrilix.common.BR {
}
