package com.lge.octopus.tentacles.lte.platform.apis.ps.connection;
