package com.zenderio.customers.bean.searchapiresponse;

public class Restaurant_SearchApiResponse {}
