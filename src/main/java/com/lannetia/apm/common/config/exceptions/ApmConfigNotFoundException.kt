/*
 * Unchecked exception with a fixed message that points to ApmClient.attach().
 */
package com.lannetia.apm.common.config.exceptions

class ApmConfigNotFoundException : RuntimeException("200915 + ApmConfig not found , ApmClient.attach() maybe helpful")
