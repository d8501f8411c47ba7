package com.zenderio.customers.bean.searchapiresponse;

public class Item_SearchApiResponse {}
