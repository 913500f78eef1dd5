/*
 * Pairs an integer service id with a nullable service name.
 */
package com.torvenix.accounttransaction.bean

class ServiceNameBean {
    var serviceId:Int = 0
    var serviceName:String? = null
}
