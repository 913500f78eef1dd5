/*
 * Holds a game role's ID, name, server and contact details.
 */
package com.torvenix.pellanix.welfarecenter.bean

class GameCharacterInformationBean {
    var roleId: String? = null
    var roleName: String? = null
    var serviceName: String? = null
    var contactInformation: String? = null
}
