package com.beldarex.model;

/**
 * Travel policy data of MyBusinesstravelPolicyActivity.
 */
public interface PolicyData {
}
