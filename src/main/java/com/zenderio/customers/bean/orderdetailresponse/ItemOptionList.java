/*
 * Reuses the item-detail option list under this package without adding any fields.
 */
package com.zenderio.customers.bean.orderdetailresponse;

public class ItemOptionList extends com.zenderio.customers.bean.itemdetailapiresponse.ItemOptionList {}
